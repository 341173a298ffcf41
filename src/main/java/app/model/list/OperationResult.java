/*
 * A list entry for a finished operation; whatever its code holds, it always reports success and
 * the fixed success message.
 */
package app.model.list;

import com.renvivik.mobile.R;
import app.image.ResourceUtils;

/**
 * 操作完成之后是一个item
 */
public class OperationResult extends ListItem {
    /**
     * 响应的code
     */
    public int code;

    /**
     * 方便获取的消息
     */
    public String message() {
        return ResourceUtils.getString(R.string.operation_success);
    }

    public boolean isSuccess() {
        return true;
    }
}
