package task;

import com.huawei.hmf.tasks.l_2;

public interface TokenRequester {

    /**
     * The token arrives wrapped in l_2 of String; isPublic is the only input.
     */
    l_2<String> requestToken(boolean isPublic);

}
