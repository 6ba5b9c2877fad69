/*
 * Serializable model that groups icon entries into three lists named workbench, doing and tool.
 * Each entry is an IconBadge with icon, id, protocol, text and trackName strings. The getters and
 * setters only store and return the references they are given, so a list may be null and is shared
 * with the caller.
 */
package com.raltetor.zuixia.model.main;

import java.io.Serializable;
import java.util.List;

public class IconTextModelV2 implements Serializable {
    public List<IconBadge> workbench;
    public List<IconBadge> doing;
    public List<IconBadge> tool;

    public List<IconBadge> getDoing() {
        return doing;
    }

    public List<IconBadge> getTool() {
        return tool;
    }

    public List<IconBadge> getWorkbench() {
        return workbench;
    }

    public void setDoing(List<IconBadge> doing) {
        this.doing = doing;
    }

    public void setTool(List<IconBadge> tool) {
        this.tool = tool;
    }

    public void setWorkbench(List<IconBadge> workbench) {
        this.workbench = workbench;
    }


    /**
     * Static nested type, so it serializes without an outer instance. Every field is a String and
     * may be null.
     */
    public static class IconBadge implements Serializable {
        public String icon;

        public String id;

        public String protocol;

        public String text;

        public String trackName;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getText() {
            return text;
        }

        public String getTrackName() {
            return trackName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTrackName(String trackName) {
            this.trackName = trackName;
        }
    }
}
