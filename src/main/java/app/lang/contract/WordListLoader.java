/*
 * Data-layer contract that delivers a list of words through a callback.
 */
package app.lang.contract;

import com.wg.common.DataCallback;

import java.util.List;

/**
 * 加载词列表的data层接口
 */

public interface WordListLoader {
    public void loadWords(DataCallback<List<String>> callback);
}
