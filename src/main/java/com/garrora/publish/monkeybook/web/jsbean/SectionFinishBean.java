/*
 * Holds a finished section's position, text, resource type and optional view model. The
 * three-argument constructor delegates to the four-argument one with viewModel set to null.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 环节学习完成
 */
public class SectionFinishBean {
    public int position;
    public String text;
    public String resourceType;
    public String viewModel;

    public SectionFinishBean(int position, String text, String resourceType) {
        this(position, text, resourceType, null);
    }

    public SectionFinishBean(int position, String text, String resourceType, String viewModel) {
        this.position = position;
        this.text = text;
        // A null resourceType is stored as an empty string, so readers need no null check for this
        // field.
        this.resourceType = resourceType == null ? "" : resourceType;
        this.viewModel = viewModel;
    }
}
