package com.daltetra.citymatchday.interfaces;

/**
 * Callback for activities that must react once a Chromecast connection is established.
 */
public interface IChromeCast {

    /**
     * Metodo que avisa a las distintas activities que se ha conectado al Chromecast
     */
    void onChromeCastConnected();

}
