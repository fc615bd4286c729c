/*
 * Describes a tree of places. Each DataBean has a name and a children list of the same type, so
 * nodes nest to any depth.
 */
package com.dorvatro.yimeidaojiajs.bean;

import java.util.List;

public class CityBean {

    public static class DataBean {
        private String name;
        private List<DataBean> children;

        public String getName() {
            return name;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
