package com.melraro.ahl.openCourse;

import com.melraro.ahl.crtStaticModel.Session;

/**
 * One tile of the open course screen: a drawable resource id and a title. OpenCourseAdapter also
 * reads the public title field directly.
 */
public class OpenCourse extends Session {

    public OpenCourse(int image, String title) {
        super(image, title);
    }
}
