package app.lang.contract;

/**
 * 词列表presenter的标记接口
 */

public interface WordListTag {
}
