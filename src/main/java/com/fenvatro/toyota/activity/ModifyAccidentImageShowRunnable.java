/*
 * Shows the shared bitmap in one of four photo views on the UI thread, choosing the view from the
 * activity's photoRequestCode: 101 to 104 map to the first through fourth photo, and any other
 * code leaves all views unchanged.
 */
package com.fenvatro.toyota.activity;

class ModifyAccidentImageShowRunnable implements Runnable {
    final ModifyAccidentImageSaveRunnable saveRunnable;
    
    ModifyAccidentImageShowRunnable(ModifyAccidentImageSaveRunnable saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public void run() {
        switch (saveRunnable.activity.photoRequestCode) {
            case 101: 
                saveRunnable.activity.firstPhoto.setImageBitmap(saveRunnable.activity.bitmap);
                break;
            case 102:
                saveRunnable.activity.secondPhoto.setImageBitmap(saveRunnable.activity.bitmap);
                break;
            case 103:
                saveRunnable.activity.thirdPhoto.setImageBitmap(saveRunnable.activity.bitmap);
                break;
            case 104:
                saveRunnable.activity.fourthPhoto.setImageBitmap(saveRunnable.activity.bitmap);
                break;
        }
    }
}
