/*
 * Shared by the connection forms, the main window and Postgres.getConnection: host, user and
 * password are fixed when built, while the database and schema are filled in as the user picks
 * them.
 */
package br.ueg.geradordto.Model;

/**
 * Connection data typed in the connection forms, plus the database and schema chosen in the main
 * window.
 */
public class DataBaseConfig {

    private String host;
    private String user;
    private String password;
    /**
     * Null until a database is picked, which makes Postgres.getConnection use "postgres".
     */
    private String nomeBanco;
    private String squema;

    public DataBaseConfig(String host, String user, String password) {
        this.host = host;
        this.user = user;
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getNomeBanco() {
        return nomeBanco;
    }

    public void setNomeBanco(String nomeBanco) {
        this.nomeBanco = nomeBanco;
    }

    public String getSquema() {
        return squema;
    }

    public void setSquema(String squema) {
        this.squema = squema;
    }

}
