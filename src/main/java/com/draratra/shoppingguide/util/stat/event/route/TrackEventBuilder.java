/*
 * Holds the parts of one tracked event as a mutable bean: callers set the parts an event has and
 * read them back when recording it. The label has no getter and leaves the builder only through
 * getExtra, which wraps it in a fresh Properties.
 */
package com.draratra.shoppingguide.util.stat.event.route;

import java.util.Properties;

/**
 * Collects the parts of one tracked event before PageStatHelper records it.
 */
public class TrackEventBuilder {

    private String eventType;
    private String eventName;
    private String eventCategory;
    private String eventMode;
    private String pageName;
    private String pageId;
    private String moduleId;
    /**
     * No getter; the label is read only through getExtra.
     */
    private String label;
    /**
     * Kept as given, separate from the extra built from the label.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * The extra values of the event: the label, when one is set.
     */
    public Properties getExtra() {
        // A new Properties on each call, so changing the returned object leaves this builder
        // untouched; with no label it is empty, not null.
        Properties extra = new Properties();
        if (label != null) {
            extra.setProperty("label", label);
        }
        return extra;
    }
}
