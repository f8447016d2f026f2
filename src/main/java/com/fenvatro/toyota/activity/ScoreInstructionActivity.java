/*
 * Shows the score usage instructions as a web page: initData sets the page title, and initLogic
 * loads a fixed address after the base setup.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;

/**
 * 积分使用说明页面
 * 
 */
public class ScoreInstructionActivity extends BaseWebViewActivity {

    private final String instructionUrl = "http://app-service.example:8000/APP/description.html";

    @Override
    protected void initData() {
        title = getString(R.string.scoreinstruction);
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        webView.loadUrl(instructionUrl);
    }

}
