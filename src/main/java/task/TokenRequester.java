package task;

import com.huawei.hmf.tasks.Task;

public interface TokenRequester {

    /**
     * The token arrives wrapped in Task of String; isPublic is the only input.
     */
    Task<String> requestToken(boolean isPublic);

}
