/*
 * Holds a menu item's nullable Long Id, set through either constructor or the setter, and nothing
 * else.
 */
package com.daltetra.citymatchday.dao;

/**
 * Entity for a menu item.
 */
public class MenuItem {

    private Long Id;

    public MenuItem() {
    }

    public MenuItem(Long Id) {
        this.Id = Id;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

}
