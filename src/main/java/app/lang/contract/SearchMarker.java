package app.lang.contract;

/**
 * 语言搜索presenter的标记接口
 */

public interface SearchMarker {
}
