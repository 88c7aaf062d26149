package com.lansafen.mashanghuaxinyongdaikuan.ui;

import android.app.Activity;

public class ProductListActivity extends Activity {
}
