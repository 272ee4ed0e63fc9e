/*
 * Reads PostgreSQL catalog metadata: the databases on a server, the schemas, the ordinary tables
 * of one schema, a table's columns and its primary key columns. Each method opens its own
 * connection through Postgres with the given DataBaseConfig. It then prepares the text it has just
 * written into the sql field, maps every row into a model object and closes connection, statement
 * and result set in finally. The table, column and key lookups read the schema from
 * database.getSquema(), so the config must carry it before they are called. A SQLException is
 * printed, not thrown.
 */
package br.ueg.geradordto.Model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GeradorDAO {

    /**
     * Query text shared by all methods; each call restarts it with '=' before appending, so it
     * only holds the text of the latest call.
     */
    private String sql = "";

    public List<BancosDados> getDataBases(DataBaseConfig database) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection conn = null;
        // Stays null until the query has run, so a failure while connecting or querying returns
        // null, while one inside the row loop returns the rows read so far; the other list methods
        // do the same.
        List list = null;
        // Leaves out template0 and template1; the id is the database oid read as a String.
        sql = "select oid as id, datname as nome from pg_catalog.pg_database ";
        sql += " where datname not in ('template0', 'template1') ";
        sql += " order by datname";

        try {

            conn = new Postgres().getConnection(database);
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();

            list = new ArrayList<BancosDados>();
            while (rs.next()) {

                BancosDados obj = new BancosDados();
                obj.setId(rs.getString("id"));
                obj.setNome(rs.getString("nome"));

                list.add(obj);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and on failure, so every call releases the resources it opened
            // itself.
            Postgres.closeConnection(conn, ps, rs);
        }
        return list;
    }

    public List<Esquema> getEskemas(DataBaseConfig database) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection conn = null;
        List list = null;
        sql = "select oid as id, nspname as nomesq from pg_catalog.pg_namespace ";
        // Only these exact names are left out, so a schema such as pg_temp_2 is still listed.
        sql += " where nspname not in ('pg_catalog', 'pg_toast', 'pg_temp_1', 'pg_toast_temp_1', 'information_schema')";
        sql += " order by nspname";

        try {
            conn = new Postgres().getConnection(database);
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();

            list = new ArrayList<Esquema>();
            while (rs.next()) {

                Esquema obj = new Esquema();
                obj.setId(rs.getString("id"));
                obj.setNome(rs.getString("nomesq"));

                list.add(obj);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            Postgres.closeConnection(conn, ps, rs);
        }
        return list;
    }

    /**
     * Lists the tables of the schema from database.getSquema(), ordered by name, with the table
     * oid as id.
     */
    public List<Tabelas> getTabelas(DataBaseConfig database) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection conn = null;
        List list = null;
        sql = "SELECT c.oid as id, c.relname as nometbl ";
        sql += " FROM 	pg_catalog.pg_class c ";
        sql += "        INNER JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace ";
        // relkind 'r' keeps ordinary tables, so views, indexes and sequences of the schema are not
        // listed.
        sql += " WHERE c.relkind = 'r' AND n.nspname = ?";
        sql += " ORDER BY c.relname ";

        try {
            conn = new Postgres().getConnection(database);
            ps = conn.prepareStatement(sql);
            ps.setString(1, database.getSquema());
            rs = ps.executeQuery();

            list = new ArrayList<Tabelas>();
            while (rs.next()) {

                Tabelas obj = new Tabelas();
                obj.setId(rs.getString("id"));
                obj.setNome(rs.getString("nometbl"));

                list.add(obj);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            Postgres.closeConnection(conn, ps, rs);
        }
        return list;
    }

    /**
     * Lists the columns of tabela in the schema from database.getSquema(), in their declared order
     * (attnum).
     */
    public List<Campos> getCampos(DataBaseConfig database, String tabela) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection conn = null;
        List list = null;
        sql = "SELECT a.attname as fields ";
        sql += "		FROM pg_attribute a";
        // attnum > 0 drops PostgreSQL's system columns, which carry negative numbers.
        sql += "		WHERE a.atttypid > 0 and a.attnum > 0 AND";
        sql += "		(a.attrelid =";
        // The subquery picks the table's oid by name and schema; with no such table it yields
        // NULL, no column matches and the list comes back empty.
        sql += "		(";
        sql += "		SELECT pc.oid ";
        sql += "		FROM pg_class pc ";
        sql += "		inner join pg_namespace pn on pc.relnamespace = pn.oid ";
        sql += "		WHERE ";
        sql += "		relname=? ";
        sql += "		and ";
        sql += "		nspname=? ";
        sql += "		)) ";
        sql += "		ORDER BY a.attnum ";

        try {

            conn = new Postgres().getConnection(database);
            ps = conn.prepareStatement(sql);
            // Bound in the order the placeholders appear: relname first, then nspname.
            ps.setString(1, tabela);
            ps.setString(2, database.getSquema());
            rs = ps.executeQuery();

            list = new ArrayList<Campos>();
            while (rs.next()) {
                Campos obj = new Campos();
                obj.setNome(rs.getString("fields"));
                list.add(obj);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            Postgres.closeConnection(conn, ps, rs);
        }
        return list;
    }

    /**
     * Returns the primary key column names of tabela. The table name is matched on
     * TABLE_CONSTRAINTS and the schema on KEY_COLUMN_USAGE, and DISTINCT keeps a column name from
     * appearing twice in the joined result.
     */
    public String getPk(DataBaseConfig database, String tabela) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection conn = null;
        String pk = "";
        sql = " select DISTINCT c.COLUMN_NAME as pk ";
        sql += " from 	INFORMATION_SCHEMA.TABLE_CONSTRAINTS pk , ";
        sql += " INFORMATION_SCHEMA.KEY_COLUMN_USAGE c ";
        sql += " where 	pk.TABLE_NAME = ? ";
        sql += " and	c.CONSTRAINT_SCHEMA = ? ";
        sql += " and	CONSTRAINT_TYPE = 'PRIMARY KEY' ";
        sql += " and	c.TABLE_NAME = pk.TABLE_NAME ";
        sql += " and	c.CONSTRAINT_NAME = pk.CONSTRAINT_NAME ";

        try {

            conn = new Postgres().getConnection(database);
            ps = conn.prepareStatement(sql);
            ps.setString(1, tabela);
            ps.setString(2, database.getSquema());
            rs = ps.executeQuery();

            // Joins the key columns with commas, for example "id" and "ano" give "id,ano". With no
            // primary key the result stays "", and a failed query gives null. No ORDER BY is given,
            // so the order of a composite key is not fixed.
            while (rs.next()) {
                if (!pk.isEmpty()) {
                    pk += "," + rs.getString("pk");
                } else {
                    pk += rs.getString("pk");
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            pk = null;
        } finally {
            Postgres.closeConnection(conn, ps, rs);
        }
        return pk;
    }

}
