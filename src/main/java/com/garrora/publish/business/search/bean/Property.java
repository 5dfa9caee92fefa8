/*
 * A price range option with an id, a display name and a selectable flag.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;

/**
 * @功能: 价格区间属性
 * @包名: com.garrora.publish.business.search.bean
 * @类名: Property
 */
public class Property implements Serializable {

    public String propertyId;
    public String propertyName;
    public boolean checked;

    /**
     * checked is not set here, so a new Property always starts unchecked.
     */
    public Property(String propertyId, String propertyName) {
        this.propertyId = propertyId;
        this.propertyName = propertyName;
    }
}
