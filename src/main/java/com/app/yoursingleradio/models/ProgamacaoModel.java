package com.app.yoursingleradio.models;

/**
 * One day of the schedule: its HTML description.
 */
public class ProgamacaoModel {
    /**
     * Null until setDescricao runs.
     */
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
