/*
 * Handles an alarm broadcast for one stored reminder. It reads the reminder row by the id carried
 * in the intent, shows it as a notification that opens MainActivity, writes estado as false and
 * sets the same broadcast again for the next occurrence of the stored hour and minute. The
 * reminder id links every step: it selects the row, is part of the channel id, is the notification
 * id and is the request code of the alarm PendingIntent, so each reminder has its own channel,
 * notification slot and alarm. When no row matches, nothing is shown or scheduled.
 */
package net.quadero.dietapersonalizada;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Defaults to 0 when the extra is missing; autoincrement ids start at 1, so 0 matches no
        // row and the receiver only opens and closes the database.
        int id=intent.getIntExtra("idNotificacion", 0);

        // Reminders are read from the database file named "notificaciones"; version 1 makes the
        // helper create all tables on first use.
        Admin_SQL admin = new Admin_SQL(context, "notificaciones", null, 1);
        SQLiteDatabase BaseDeDatos = admin.getWritableDatabase();
        Log.d("PROBANDO-APP-ALARM", "Lanzada chech 1");

        Cursor consulta = BaseDeDatos.rawQuery("select estado,titulo,mensaje,hora,minutos from notificaciones where id=" + id, null);
        if (consulta.getCount() != 0) {
            Log.d("PROBANDO-APP-ALARM", "Lanzada chech 2");
            //Lanzar notificación
            consulta.moveToFirst();
            String titulo=consulta.getString(1);
            String mensaje=consulta.getString(2);
            int hora=consulta.getInt(3);
            int minutos=consulta.getInt(4);
            // Appending the id gives each reminder its own channel, so its sound and importance
            // can be changed apart from the others.
            String channelId = "dietadisociada_dbalarm_"+id;
            int NOTIFICATION_ID=id;

            //Crear un canal necesario para las versiones a partir de la 8
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second one, so running
                // this on every alarm is harmless.
                NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                manager.createNotificationChannel(channel);
            }
            //Construir la notificación en si misma
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId);
            builder.setContentTitle(titulo);
            builder.setContentText(mensaje);
            builder.setSmallIcon(R.drawable.ic_baseline_edit_note_24);

            Intent resultadoIntent = new Intent(context, MainActivity.class);
            PendingIntent resultadoPendingIntent;

            // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Every reminder uses request code 0 and the same intent, so all notifications
                // share one PendingIntent that opens MainActivity.
                resultadoPendingIntent =PendingIntent.getActivity(context,0,resultadoIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }else{
                resultadoPendingIntent = PendingIntent.getActivity(context, 0, resultadoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder.setContentIntent(resultadoPendingIntent);


            NotificationManagerCompat notificationManager= NotificationManagerCompat.from(context);
            // Because the reminder id is the notification id, a later firing of the same reminder
            // replaces its earlier notification rather than adding another.
            notificationManager.notify(NOTIFICATION_ID, builder.build());

            ContentValues registro =new ContentValues();
            registro.put("estado",false);
            BaseDeDatos.update("notificaciones",registro,"id="+id,null);

            Log.d("PROBANDO-APP-ALARM", "Lanzada chech 3");
            //Planificar para el dia siguiente
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alerta = new Intent(context, AlertReceiver.class);
            alerta.putExtra("idNotificacion",id);
            PendingIntent alarmIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With the reminder id as request code there is one PendingIntent per reminder,
                // and setting an alarm with an equal PendingIntent replaces that reminder's
                // pending alarm instead of adding one.
                alarmIntent = PendingIntent.getBroadcast(context, id, alerta, PendingIntent.FLAG_IMMUTABLE);
            }else{
                alarmIntent = PendingIntent.getBroadcast(context, id, alerta, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Calendar calendario = GregorianCalendar.getInstance();
            // Si la hora programada ya ha pasado hoy, se pasa al dia siguiente
            if(calendario.get(Calendar.HOUR_OF_DAY)>hora || (calendario.get(Calendar.HOUR_OF_DAY)==hora && calendario.get(Calendar.MINUTE)>=minutos)){
                calendario.add(Calendar.DAY_OF_MONTH,1);
            }
            // Seconds and milliseconds are zeroed so the trigger lands exactly on the minute.
            calendario.set(Calendar.HOUR_OF_DAY, hora);
            calendario.set(Calendar.MINUTE, minutos);
            calendario.set(Calendar.SECOND, 0);
            calendario.set(Calendar.MILLISECOND, 0);
            // RTC_WAKEUP uses wall-clock time and wakes the device; setExact asks for delivery at
            // that time instead of inside a batched window.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendario.getTimeInMillis(), alarmIntent);
        }
        consulta.close();
        BaseDeDatos.close();
    }
}
