/*
 * Holds one schema name for the main window's schemas combo; the id is only written.
 */
package br.ueg.geradordto.Model;

public class Esquema {

    private String id;
    private String nome;

    public void setId(String id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

}
