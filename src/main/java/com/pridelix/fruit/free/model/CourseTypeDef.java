/*
 * Defines four int codes for course kinds (NEW, HOT, REC, COL), a source-retained CourseType
 * annotation whose int type element defaults to 0, and a single lazily created instance of the
 * class.
 */
package com.pridelix.fruit.free.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CourseTypeDef {

    public static final String EDF = CourseTypeDef.class.getSimpleName();

    public static final int NEW_COURSE = 0;
    public static final int HOT_COURSE = 1;
    public static final int REC_COURSE = 2;
    public static final int COL_COURSE = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CourseType{
        int type() default 0;
    }


    private volatile static CourseTypeDef singleton=null;


    private CourseTypeDef(){}
    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, the
     * second check under the class lock stops two racing threads from each building one, and the
     * volatile field publishes the finished object to other threads.
     */
    public static final CourseTypeDef getInstance(){
        if(singleton==null){
            synchronized (CourseTypeDef.class){
                if(singleton==null){
                    singleton=new CourseTypeDef();
                }
            }
        }
        return singleton;
    }

}
