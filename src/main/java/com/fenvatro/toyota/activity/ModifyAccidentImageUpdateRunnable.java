/*
 * Same slot mapping as ModifyAccidentImageShowRunnable, but reached through the load runnable:
 * codes 101 to 104 put the activity's current bitmap into the first to fourth photo view, and
 * other codes do nothing.
 */
package com.fenvatro.toyota.activity;

class ModifyAccidentImageUpdateRunnable implements Runnable {
    final ModifyAccidentImageLoadRunnable loadRunnable;

    ModifyAccidentImageUpdateRunnable(ModifyAccidentImageLoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    @Override
    public void run() {
        switch (loadRunnable.activity.photoRequestCode) {
            case 101: 
                loadRunnable.activity.firstPhoto.setImageBitmap(loadRunnable.activity.bitmap);
                break;
            case 102:
                loadRunnable.activity.secondPhoto.setImageBitmap(loadRunnable.activity.bitmap);
                break;
            case 103:
                loadRunnable.activity.thirdPhoto.setImageBitmap(loadRunnable.activity.bitmap);
                break;
            case 104:
                loadRunnable.activity.fourthPhoto.setImageBitmap(loadRunnable.activity.bitmap);
                break;
        }        
    }
    
}
