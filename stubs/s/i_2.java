package s;

import b0.zxa05;
import java.util.Set;

/**
 * Stands in for CameraX's Config.
 */
public interface i_2 {
    boolean A(zxa02 option);

    Object H(zxa02 option, Object valueIfAbsent);

    Set c();

    Object hn03jk(zxa02 option);

    Object i(zxa02 option, h_2 priority);

    h_2 k(zxa02 option);

    void s(zxa05 matcher);

    Set t(zxa02 option);
}
