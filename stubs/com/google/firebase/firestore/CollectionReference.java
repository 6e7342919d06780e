// Stand-in for Cloud Firestore (not served); see FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, Collections.<String, Object>emptyMap());
    }
}
