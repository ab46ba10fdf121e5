/*
 * Loads a word list and pages through it. advance moves a start position forward by a step and
 * shows the tail of the list from there, wrapping back to the start once the end is reached.
 */
package app.lang.presenter;

import app.lang.contract.WordListLoader;
import app.lang.contract.WordListTag;
import app.lang.contract.WordListView;

import app.lang.data.RandomWordLoader;

import com.wg.common.BasePresenter;
import com.wg.common.DataCallback;
import com.wg.common.ErrorInfo;
import com.wg.common.ExceptionHandler;

import java.util.List;

/**
 * 词列表presenter，按步长分段显示列表
 */
public class WordListPresenter extends BasePresenter<WordListView>
    implements WordListTag {
    private WordListLoader wordLoader;
    private List<String> words;
    private int position;

    public WordListPresenter() {
        wordLoader = new RandomWordLoader();
    }

    public void loadWords() {
        wordLoader.loadWords(new DataCallback<List<String>>() {
            @Override public void onComplete() {

            }

            @Override public void onSuccess(List<String> strings) {
                words = strings;
                // A freshly loaded list always starts paging from the first word.
                position = 0;
                getView().showWords(strings, null);
            }

            @Override public void onFailure(ErrorInfo e) {
                words = null;
                position = 0;
                getView().showWords(null, e);
            }

            @Override public void onError(Exception e) {
                ExceptionHandler.handle(this, e);
            }

            @Override public void onStart() {

            }
        });
    }

    /**
     * Requires a prior successful load. With 100 words and a step of 30, positions 30, 60 and 90
     * show 70, 40 and 10 words; the next call reaches 120, wraps to 0 and shows all 100.
     */
    public void advance(int step) {
        position += step;
        if (position >= words.size()) {//已经显示完了，从头开始
            position = 0;
            getView().showWords(words, null);
        } else {
            getView().showWords(words.subList(position, words.size()), null);
        }
    }
}
