package br.ueg.geradordto.Model;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Postgres {

    /**
     * Connects to the chosen database, or to "postgres" while none is chosen, so the databases can
     * be listed. A host typed as host:port is used as it is.
     */
    public Connection getConnection(DataBaseConfig database) throws SQLException {
        String banco = database.getNomeBanco() == null ? "postgres" : database.getNomeBanco();
        return DriverManager.getConnection("jdbc:postgresql://" + database.getHost() + "/" + banco,
                database.getUser(), database.getPassword());
    }

    public static void closeConnection(Connection conn, PreparedStatement ps, ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

}
