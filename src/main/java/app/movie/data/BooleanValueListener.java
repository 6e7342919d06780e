/*
 * Adapts a Firebase Realtime Database value listener to a GitListener. A data change is read as a
 * Boolean and passed to onTaskCompleted, and a cancelled read becomes onError.
 */
package app.movie.data;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.fentalia.like.datascrapper.GitListener;

public class BooleanValueListener implements ValueEventListener {
    public final GitListener listener;

    public BooleanValueListener(@NonNull final GitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        listener.onError();
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // This is null when the node holds no value, so the listener must accept a null result.
        Boolean value = dataSnapshot.getValue(Boolean.class);
        listener.onTaskCompleted(value);
    }
}
