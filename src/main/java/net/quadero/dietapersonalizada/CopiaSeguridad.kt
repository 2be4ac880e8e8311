/*
 * Backs up and restores the app's private data. The create button asks the system for a new zip
 * document; onActivityResult then zips the shared_prefs, databases and dbimg folders of the app
 * data directory into a temporary file and copies it into that document. The restore button lets
 * the user pick a zip, which is unpacked into a scratch folder, and the current folders are
 * replaced only if it holds one of those three. Both flows run in lifecycleScope coroutines, do
 * the packing and unpacking on Dispatchers.IO, and report progress and outcome in the status text
 * view.
 */
package net.quadero.dietapersonalizada

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile

class CopiaSeguridad : AppCompatActivity() {
    /**
     * Request codes that onActivityResult uses to tell a finished create-document picker from a
     * finished open-document picker; they only need to differ from each other.
     */
    private val requestCreateBackup = 1234
    private val requestRestoreBackup = 12345

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.copiaseguridad_act)

        val CopiaSeguridadBtnCrear = findViewById<TextView>(R.id.CopiaSeguridadBtnCrear)
        val CopiaSeguridadBtnRestaurar = findViewById<TextView>(R.id.CopiaSeguridadBtnRestaurar)
        val CopiaSeguridadBtnBack = findViewById<ImageView>(R.id.copia_seguridad_btnBack)
        val CopiaSeguridadLnlEstado = findViewById<LinearLayout>(R.id.CopiaSeguridadLnlEstado)
        val CopiaSeguridadTvEstado = findViewById<TextView>(R.id.CopiaSeguridadTvEstado)

        CopiaSeguridadBtnBack.setOnClickListener{
            finish()
        }

        // The suggested name is the current date as day-month-year, an underscore and the
        // localized backup name. The user can still change it in the system picker, and the chosen
        // URI comes back through onActivityResult.
        CopiaSeguridadBtnCrear.setOnClickListener {
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val currentDate = sdf.format(Date())
            val nombreZipFinal = currentDate + "_" + getResources().getString(R.string.copiaSeguridadNombreZip)
            val mimeTypes = arrayOf("application/zip")
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/zip")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_TITLE, nombreZipFinal)
            startActivityForResult(intent, requestCreateBackup)
        }

        CopiaSeguridadBtnRestaurar.setOnClickListener {
            val mimeTypes = arrayOf(
                "application/zip",
                "application/octet-stream",
                "application/x-zip-compressed",
                "multipart/x-zip"
            )
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            startActivityForResult(intent, requestRestoreBackup)
        }
    }

    /**
     * Fills backup.zip with whichever of shared_prefs, databases and dbimg exist under the app
     * data directory. zip4j adds each folder under its own name, so the archive's top level holds
     * exactly these folder names, which restoreFromInputStream looks for. The file object is
     * returned even when nothing was added.
     */
    suspend fun packZipFileForBackup(): File? = withContext(Dispatchers.IO) {
        // Here filesDir is still the activity's files directory, because the local of the same
        // name is only declared on the next line; that local is the parent data directory, where
        // Android keeps shared_prefs and databases.
        var fileZipResult = File("${filesDir.path}/backup.zip")
        var filesDir = getFilesDir().getParentFile()

        if (filesDir != null) {
            var preferencesDir = File(filesDir.absolutePath + "/shared_prefs")
            var databaseDir = File(filesDir.absolutePath + "/databases")
            var dbimgDir = File(filesDir.absolutePath + "/dbimg")
            var zip = ZipFile(fileZipResult.absolutePath)

            if(preferencesDir.exists())
                zip.addFolder(preferencesDir)
            if(databaseDir.exists())
                zip.addFolder(databaseDir)
            if(dbimgDir.exists())
                zip.addFolder(dbimgDir)
        }

        fileZipResult
    }

    /**
     * Returns true only when the archive was extracted and recognised as a backup, after the
     * current folders were replaced. Both temporary paths are removed at the end, whatever the
     * outcome.
     */
    suspend fun restoreFromInputStream(contentStream: InputStream): Boolean = withContext(Dispatchers.IO) {
        var result = false
        // A null parent directory throws IllegalArgumentException here, while the packing side
        // simply skips adding folders.
        val filesDir = requireNotNull(getFilesDir().parentFile)
        val fileZip = File(filesDir.absolutePath + "/toBeRestored.zip")
        val fileUnZipped = File(filesDir.absolutePath + "/toBeRestoredDir")
        fileUnZipped.mkdir()

        // ZipFile works on a file path, so the picked document is first copied into a local zip
        // file.
        contentStream.use{ input ->
            FileOutputStream(fileZip).use { output ->
                input.copyTo(output)
            }
        }

        // Extraction happens before any existing data is deleted, so if the archive cannot be
        // read, the current preferences, databases and images are left untouched and the restore
        // fails.
        val extraido = try {
            ZipFile(fileZip.absolutePath).extractAll(fileUnZipped.absolutePath) //Descomprimo
            true
        } catch (e: IOException) {
            false
        }
        val carpetasCopia = setOf("shared_prefs", "databases", "dbimg")
        // Only an archive holding at least one of the known folders counts as a backup.
        val esCopia = extraido && (fileUnZipped.listFiles() ?: arrayOf()).any { it.name in carpetasCopia }

        // Each deletion is guarded by esCopia, so a zip that is not a backup leaves the current
        // data in place, and the copies below land in freshly emptied targets.
        var preferencesDir = File(filesDir.absolutePath + "/shared_prefs")

        if(esCopia && preferencesDir.exists())
            preferencesDir.deleteRecursively() //Eliminamos los archivos existentes
        var databaseDir = File(filesDir.absolutePath + "/databases")
        if(esCopia && databaseDir.exists())
            databaseDir.deleteRecursively()
        var dbimgDir = File(filesDir.absolutePath + "/dbimg")
        if(esCopia && dbimgDir.exists())
            dbimgDir.deleteRecursively()

        if(esCopia) {   //Como el zip se descomprime en su directorio raíz, simplemente copiamos cada carpeta de la copia al directorio de datos de la app
            for (item in fileUnZipped.listFiles() ?: arrayOf()) {
                // Other top-level entries are ignored; for example, an archive holding databases
                // and a stray text file restores only databases.
                if (item.name !in carpetasCopia)
                    continue
                var newDestino = File(filesDir.absolutePath + "/" + item.name)
                if(!newDestino.exists())
                    newDestino.mkdir()

                item.copyRecursively(newDestino)
            }
            result = true
        }

        // The scratch folder and the copied zip are removed so that a later restore starts from
        // empty paths.
        if(fileUnZipped.exists())
            fileUnZipped.deleteRecursively()

        if(fileZip.exists())
            fileZip.delete()

        result
    }

    /**
     * Rebuilds the PendingIntent for the notification alarm with the same receiver class and
     * idNotificacion as the request code, so AlarmManager.cancel finds and removes the scheduled
     * alarm. Intent matching ignores extras, so the receiver class and the request code are what
     * identify the alarm.
     */
    public fun cancelarNotificacion(idNotificacion:Int) {
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AlertReceiver::class.java)
        intent.putExtra("idNotificacion", idNotificacion)

        val pendingIntent = PendingIntent.getBroadcast(
            this,
            idNotificacion, //Request code
            intent,
            0
        )

        alarmManager.cancel(pendingIntent)
    }

    /**
     * Each branch shows the status row with a working message and then finishes in a coroutine
     * that sets the final text, green on success and red on failure. A cancelled picker or a null
     * result intent leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        val CopiaSeguridadLnlEstado = findViewById<LinearLayout>(R.id.CopiaSeguridadLnlEstado)
        val CopiaSeguridadTvEstado = findViewById<TextView>(R.id.CopiaSeguridadTvEstado)

        //region Crear Copia de Seguridad
        if (requestCode == requestCreateBackup) {  //Crear Backup
            if (resultCode == Activity.RESULT_OK && resultIntent != null) {
                CopiaSeguridadLnlEstado.setVisibility(View.VISIBLE)
                CopiaSeguridadTvEstado.setText(
                    getResources().getString(R.string.copiaSeguridad_crearCopia_msg1)
                )

                lifecycleScope.launch {
                    resultIntent.data!!.also { uri ->
                        contentResolver.openFileDescriptor(uri, "w")?.use {
                            FileOutputStream(it.fileDescriptor).use { output ->
                                val backupFile = packZipFileForBackup()
                                var copiado = false

                                try {
                                    if (backupFile != null) {
                                        FileInputStream(backupFile).use {
                                            it.copyTo(output)
                                        }
                                        copiado = true
                                    }
                                } catch (e: IOException) {
                                    // A failed copy is reported by the message below.
                                } finally {
                                    // The message depends on whether the temporary zip was copied
                                    // to the chosen document.
                                    if (copiado && backupFile != null && backupFile.exists()) {
                                        backupFile.delete()  //Ya no necesito el archivo, lo borro
                                        CopiaSeguridadTvEstado.setText(
                                            getResources().getString(R.string.copiaSeguridad_crearCopia_msg2)
                                        )
                                        CopiaSeguridadTvEstado.setTextColor(
                                            getResources().getColor(R.color.imc_verde)
                                        )
                                    } else {
                                        // On failure the temporary zip is deleted as well, so no
                                        // backup.zip is left in the files directory.
                                        backupFile?.delete()
                                        CopiaSeguridadTvEstado.setText(
                                            getResources().getString(R.string.copiaSeguridad_crearCopia_msg3)
                                        )
                                        CopiaSeguridadTvEstado.setTextColor(
                                            getResources().getColor(R.color.imc_rojo_fuerte)
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        //endregion
        //region Restaurar Copia de Seguridad
        else if (requestCode == requestRestoreBackup) {
            if (resultCode == Activity.RESULT_OK && resultIntent != null) {
                CopiaSeguridadLnlEstado.setVisibility(View.VISIBLE)
                CopiaSeguridadTvEstado.setText(
                    getResources().getString(R.string.copiaSeguridad_restaurarCopia_msg1)
                )

                lifecycleScope.launch {
                    resultIntent.data!!.also { uri ->
                        contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )

                        contentResolver.openFileDescriptor(uri, "r")?.use {
                            FileInputStream(it.fileDescriptor).use{ input ->
                                val resultado = restoreFromInputStream(input)

                                // false covers both a zip that could not be extracted and one that
                                // had none of the three backup folders.
                                if(resultado) {
                                    CopiaSeguridadTvEstado.setText(
                                        getResources().getString(R.string.copiaSeguridad_restaurarCopia_msg2)
                                    )
                                    CopiaSeguridadTvEstado.setTextColor(
                                        getResources().getColor(R.color.imc_verde)
                                    )
                                } else {
                                    CopiaSeguridadTvEstado.setText(
                                        getResources().getString(R.string.copiaSeguridad_restaurarCopia_msg3)
                                    )
                                    CopiaSeguridadTvEstado.setTextColor(
                                        getResources().getColor(R.color.imc_rojo_fuerte)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        //endregion
    }

    /**
     * The system back action closes the screen, like the back arrow.
     */
    override fun onBackPressed() {
        finish()
    }
}
