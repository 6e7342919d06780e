// Stand-in for Firebase Realtime Database (not served); see FirebaseDatabase. The in-memory store
// never cancels a read, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
