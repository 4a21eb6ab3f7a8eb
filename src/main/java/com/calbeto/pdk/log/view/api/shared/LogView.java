package com.calbeto.pdk.log.view.api.shared;

public interface LogView {
    /**
     * log an arbitrary string to
     * the view
     *
     * @param log String which is user defined,
     *            but will be displayed on the view
     */
    public void log(String log);
}
