/*
 * One column name, which the main window turns into a DTO field.
 */
package br.ueg.geradordto.Model;

public class Campos {

    private String nome;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

}
