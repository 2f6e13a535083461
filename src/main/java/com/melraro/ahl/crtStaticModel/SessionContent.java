/*
 * Holder for a single int, set at construction and exposed through a getter and setter.
 */
package com.melraro.ahl.crtStaticModel;

public class SessionContent {

    public int imge;

    public int getImge() {
        return imge;
    }

    public void setImge(int imge) {
        this.imge = imge;
    }

    public SessionContent(int imge) {
        this.imge = imge;
    }
}
