/*
 * Fragment base whose back-press hook returns false until a page overrides it.
 */
package com.wg.common;

import android.support.v4.app.Fragment;

public class BasePage extends Fragment {

    /**
     * @return true when this page consumed the back press
     */
    public boolean handleBackPressed() {
        return false;
    }
}
