/*
 * Runnable that dismisses the given BladeView's popup when run, doing nothing while that popup is
 * null.
 */
package com.fenvatro.toyota.widgets;

class DismissRunnable implements Runnable {  

  final BladeView view;  
  
  DismissRunnable(BladeView view) {  
    this.view = view;  
  }  
  
  @Override
  public void run() {  
    if(view.popup != null)  
      view.popup.dismiss();  
  }  
}
