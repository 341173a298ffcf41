package app.storage;

/**
 * 字符串对 - 用于存储一对字符串值
 */
public class StringPair {
    /**
     * 第一个字符串值
     */
    public String first;
    
    /**
     * 第二个字符串值
     */
    public String second;
    
    /**
     * 构造方法
     * @param first 第一个字符串值
     * @param second 第二个字符串值
     */
    public StringPair(String first, String second) {
        // Both fields are public and mutable, and either may be null.
        this.first = first;
        this.second = second;
    }
}
