/*
 * Overrides getTransformation so the field displays a MaskedSequence instead of the base class's
 * own masked text.
 */
package app.ui.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

// Shows every character of the password as '*'.
public class MaskedPasswordTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    /**
     * Holds the source itself rather than a copy, so length reflects the source at each call;
     * "abc" reads as "***".
     */
    private class MaskedSequence implements CharSequence {
        private CharSequence source;

        public MaskedSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Substrings stay masked by wrapping the source's own subsequence.
            return new MaskedSequence(source.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            return '*';
        }
    }
}
