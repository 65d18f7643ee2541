package com.dallavan.hospitalch.ui.article;

import android.os.Bundle;

import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.ui.webbbb.WebActivity;

/**
 * One health article, by its "aid", as the server's page.
 */
public class ArticeActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Api.baseUrl + "api/article/page?aid=" + getIntent().getStringExtra("aid"));
        super.onCreate(savedInstanceState);
    }
}
