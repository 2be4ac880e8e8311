/*
 * Opens the app's SQLite databases and, the first time a given database file is created, builds
 * the full set of tables for weight records, diary entries, shopping lists with their items, daily
 * diet menus and reminders. The database name comes from the caller, so each name in use, such as
 * "notificaciones" or "mi_diario", is a separate file that gets every one of these tables, while
 * each caller reads only the table it needs.
 */
package net.quadero.dietapersonalizada;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class Admin_SQL extends SQLiteOpenHelper {
    /**
     * Name, cursor factory and schema version go straight to SQLiteOpenHelper. The version
     * compared with the one stored in the file decides whether onCreate or onUpgrade runs on first
     * open.
     */
    public Admin_SQL(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, so schema
     * changes here do not reach an existing file unless callers raise the version.
     */
    @Override
    public void onCreate(SQLiteDatabase BaseDeDatos) {
        // Database definition for PESO ESTADISTICAS
        BaseDeDatos.execSQL("create table peso_estadisticas(id integer primary key autoincrement not null, fecha varchar(18), peso varchar(11))");


        //Database definition for MI DIARIO
        BaseDeDatos.execSQL("create table mi_diario(id integer primary key autoincrement not null, titulo text,fecha varchar(18), contenido longtext)");

        //Database definition for LISTA PRINCIPAL y LISTA COMPRA
        BaseDeDatos.execSQL("create table lista_principal(id integer primary key autoincrement not null, titulo text, fecha text)");
        // Each item row points to its parent list through id_principal, and both id_principal and
        // comp_check are not null, so every insert must supply them.
        BaseDeDatos.execSQL("create table lista_compra(id integer primary key autoincrement not null, id_principal integer not null , nombre_check text, comp_check integer not null)");
        // Indexes id_principal so loading the items of one list does not scan the whole table.
        BaseDeDatos.execSQL("create index id_principal on lista_compra (id_principal)");

        //Database definition for MENU DE DIETA DIARIO
        BaseDeDatos.execSQL("create table dias_menus_dietas (id integer primary key autoincrement not null," +
                "id_fase_dieta integer," +
                "desayuno_editado text," +
                "desayuno_id_lista integer," +
                "media_manana_editado text," +
                "media_manana_id_lista integer," +
                "comida_editado text," +
                "comida_id_lista integer," +
                "merienda_editado text," +
                "merienda_id_lista integet," +
                "cena_editado text," +
                "cena_id_lista integer," +
                "dia_finalizado integer)");


        //Database definition for NOTIFICACIONES
        BaseDeDatos.execSQL("create table notificaciones(id integer primary key autoincrement not null, estado boolean, titulo text not null, mensaje text not null, hora integer, minutos integer)");
    }
    /**
     * Runs when a caller opens the file with a version higher than the one stored in it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase bd, int version_anterior, int version_nueva){

        bd.execSQL("alter table ");
    }
}
