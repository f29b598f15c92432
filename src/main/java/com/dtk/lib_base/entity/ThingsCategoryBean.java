/*
 * Category tree for shared material: top-level categories each hold an id, a name and a list of
 * child categories. Only the child type is Parcelable, so children can be put into a Bundle while
 * the outer levels cannot; the Parcel imports serve ChildBean alone.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 功能描述：发圈素材分类：一级分类与其子分类
 */
public class ThingsCategoryBean {

    /**
     * Top-level categories; null until set.
     */
    private ArrayList<CategoriesBean> categories;

    public ArrayList<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoriesBean> categories) {
        this.categories = categories;
    }

    /**
     * 一级分类
     */
    public static class CategoriesBean {

        private String id;
        private String name;
        /**
         * Children are kept in an ArrayList, the type Bundle.putParcelableArrayList requires.
         */
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        public void setChild(ArrayList<ChildBean> child) {
            this.child = child;
        }

        /**
         * 子分类，放入 Bundle 传给子页面
         */
        public static class ChildBean implements Parcelable {

            private String id;
            private String name;

            /**
             * Empty constructor for building instances in code, separate from the Parcel
             * constructor.
             */
            public ChildBean() {
            }

            /**
             * Reads id then name, the same order writeToParcel writes them; either may come back
             * null.
             */
            protected ChildBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            /**
             * Android uses this creator to rebuild ChildBean objects and arrays from a Parcel.
             */
            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel in) {
                    return new ChildBean(in);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order id, name must stay in step with the Parcel constructor.
                dest.writeString(id);
                dest.writeString(name);
            }
        }
    }
}
