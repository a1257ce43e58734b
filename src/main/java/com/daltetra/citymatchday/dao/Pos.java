package com.daltetra.citymatchday.dao;

/**
 * Entity for a point of sale.
 */
public class Pos {

    /**
     * Id is a boxed Long, so an unsaved point of sale has a null key.
     */
    private Long Id;

    public Pos() {
    }

    public Pos(Long Id) {
        this.Id = Id;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

}
