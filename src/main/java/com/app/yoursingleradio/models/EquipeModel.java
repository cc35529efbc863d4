/*
 * Plain holder for one team member's details, kept as seven strings and filled through setters.
 */
package com.app.yoursingleradio.models;

/**
 * One team member from the panel; an empty link means the member has none.
 */
public class EquipeModel {
    /**
     * Each field stays null until its setter runs, so a getter can return null as well as the
     * empty link described above.
     */
    private String nome, programa, facebook, instagram, whatsapp, descricao, img_equipe;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getImg_equipe() {
        return img_equipe;
    }

    public void setImg_equipe(String img_equipe) {
        this.img_equipe = img_equipe;
    }
}
