package com.daltetra.citymatchday.interfaces;

/**
 * Interface para tratar la información de los medios
 */
public interface IPlayVideo {

    /**
     * Reproducir un medio
     *
     * @param videoBean medio a reproducir
     */
    void onClickPlayVideo(Object videoBean);

}
