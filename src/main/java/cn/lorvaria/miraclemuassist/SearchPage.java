package cn.lorvaria.miraclemuassist;

import android.app.Activity;

/**
 * Its own screen is not in this project: a plain page, declared so that the pages that open it
 * work.
 */
public class SearchPage extends Activity {
}
