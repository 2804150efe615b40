package com.brivobex.manageserver.model2;

import java.util.List;

/**
 * The three icon grids of the office tab. A list the server leaves out stays null.
 */
public class ApiIconModel {
    private List<KaoqinListBean> kaoqinList;
    private List<TousuListBean> tousuList;
    private List<TousuListBean> oaList;

    public List<KaoqinListBean> getKaoqinList() {
        return kaoqinList;
    }

    public void setKaoqinList(List<KaoqinListBean> kaoqinList) {
        this.kaoqinList = kaoqinList;
    }

    public List<TousuListBean> getTousuList() {
        return tousuList;
    }

    public void setTousuList(List<TousuListBean> tousuList) {
        this.tousuList = tousuList;
    }

    public List<TousuListBean> getOaList() {
        return oaList;
    }

    public void setOaList(List<TousuListBean> oaList) {
        this.oaList = oaList;
    }

    /**
     * The attendance grid's icon: the same fields as TousuListBean.
     */
    public static class KaoqinListBean extends TousuListBean {
    }

    /**
     * iconName is the caption, iconHref the icon picture, funcHref the page a tap opens; used by
     * the tousu and the OA grid.
     */
    public static class TousuListBean {
        private String iconName;
        private String iconHref;
        private String funcHref;

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getIconHref() {
            return iconHref;
        }

        public void setIconHref(String iconHref) {
            this.iconHref = iconHref;
        }

        public String getFuncHref() {
            return funcHref;
        }

        public void setFuncHref(String funcHref) {
            this.funcHref = funcHref;
        }
    }
}
