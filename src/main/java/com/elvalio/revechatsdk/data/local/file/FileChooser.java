/*
 * Lets the user pick a document and returns it to the calling activity in a GetPath extra. There
 * are two routes. browseFiles opens the system picker for Word, plain text and PDF files with
 * request code 1, and onActivityResult passes back the chosen Uri. Alternatively, a row of the
 * in-app list is tapped and onItemClick passes back that item's filePath. onCreate sets up the
 * toolbar, starts a thread with this activity and the external storage root, and binds the adapter
 * over the files list.
 */
package com.elvalio.revechatsdk.data.local.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;
import com.koushikdutta.ion.j_2;

import java.io.File;
import java.util.ArrayList;

import kq.DocumentItem;

import com.elvalio.revechatsdk.R;

import yp.DocumentAdapter;

public class FileChooser extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private final String TAG = this.getClass().getSimpleName();

    public final static int defaultRequest = 0;
    private final ArrayList<DocumentItem> sortedDocCollection = new ArrayList<>();
    public final ArrayList<DocumentItem> files = new ArrayList<>();
    public DocumentAdapter adapter;

    public void browseFiles(View v) {
        Intent intent = new Intent();
        intent.setType("*/*");
        String[] mimeTypes = new String[]{"application/msword", "text/plain", "application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.revechatsdk_file_chooser_instruction_msg)), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code 1 used by browseFiles. A cancelled pick or a null intent
            // leaves this activity open.
            case 1:
                if (resultCode == RESULT_OK) {
                    if (null == data) {
                        return;
                    }
                    Uri selectedFileUri = data.getData();
                    ChatSdkLog.debug("File Path : " + selectedFileUri);

                    Intent retintent = new Intent();
                    retintent.putExtra("GetPath", data.getData());
                    setResult(RESULT_OK, retintent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revechatsdk_activity_file_picker);

        RelativeLayout browseFiles = findViewById(R.id.browseFiles);

        ListView documents = findViewById(R.id.docListView);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setElevation(0f);
        // Closing from the navigation icon calls finish without setResult, so the caller receives
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        File goal = new File(rootDir);
        j_2 notyetcomplete = new j_2(12, this, goal);
        // The work runs on its own Thread, off the main thread, and starts before the adapter is
        // created.
        Thread t = new Thread(notyetcomplete);
        t.start();

        adapter = new DocumentAdapter(this, files, R.layout.revechatsdk_row_document_view);
        documents.setAdapter(adapter);
        documents.setOnItemClickListener(this);

    }

    /**
     * Both exit paths use the GetPath key, but this one stores the item's filePath while
     * onActivityResult stores a Uri, so the caller must handle both forms.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DocumentItem item = (DocumentItem) parent.getItemAtPosition(position);
        Intent retintent = new Intent();
        retintent.putExtra("GetPath", item.filePath);
        setResult(RESULT_OK, retintent);
        finish();
    }

}
