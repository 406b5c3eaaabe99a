package com.galretix.beta.base

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Both overrides only delegate to AppCompatActivity and add no behaviour.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
