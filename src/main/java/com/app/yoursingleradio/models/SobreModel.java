/*
 * Holds the six strings of one about entry; ActivityAbout fills each field from the JSON key of
 * the same name.
 */
package com.app.yoursingleradio.models;

/**
 * One entry of the panel's about page; sobre is HTML.
 */
public class SobreModel {
    /**
     * If any key is missing, ActivityAbout throws before adding the model, so every listed entry
     * has all six fields set.
     */
    private String nome, versao, desenvolvedor, site, contato, sobre;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public String getDesenvolvedor() {
        return desenvolvedor;
    }

    public void setDesenvolvedor(String desenvolvedor) {
        this.desenvolvedor = desenvolvedor;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getSobre() {
        return sobre;
    }

    public void setSobre(String sobre) {
        this.sobre = sobre;
    }
}
