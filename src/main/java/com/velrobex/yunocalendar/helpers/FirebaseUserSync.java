/*
 * Keeps a user's record in the realtime database filed under the hour of their latest login, and
 * writes the birthday and FCM token into that record. Records live at
 * <users>/<year>/<yyyyMMdd>/<yyyyMMdd_HH>/<user id>, with the root and child names taken from
 * string resources. A separate last-login map, keyed by user id, holds the current yyyyMMdd_HH key
 * as a pointer. syncUserLogin moves the record to the new hour bucket and updates the pointer,
 * while syncBirthday and syncFcmToken only read the pointer and write into the bucket it names, so
 * they do nothing until a login has set it. All calls are asynchronous, and read and copy failures
 * are only logged.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.model.NcUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Class to synchronise NcUser data with Firebase
 */
public class FirebaseUserSync
{
    /**
     * Needs ncUser's last-login time and id. The bucket keys come from getLastLogin, not from the
     * clock, so two logins within the same local hour share one bucket.
     */
    public static void syncUserLogin(Context context, NcUser ncUser) {

    // node names from the user's login time
    final SimpleDateFormat hourOutputFormat = new SimpleDateFormat("yyyyMMdd_HH");
    // SimpleDateFormat without an explicit zone formats in the device's default zone, so bucket
    // keys follow local time. Example: a login at 09:05 on day DD of month MM in year YYYY gives
    // day key YYYYMMDD and hour key YYYYMMDD_09.
    final SimpleDateFormat dayOutputFormat = new SimpleDateFormat("yyyyMMdd");

    Calendar currentDatetime = Calendar.getInstance();
    currentDatetime.setTimeInMillis(ncUser.getLastLogin());
    final String nodeToUserIdMain = hourOutputFormat.format(currentDatetime.getTime());
    final String nodeForYear = String.valueOf(currentDatetime.get(Calendar.YEAR));
    final String nodeToUserIdDay = dayOutputFormat.format(currentDatetime.getTime());

    // Reading the pointer decides which of three paths runs.
    DatabaseReference lastLoginCheckRef = FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
            .child(context.getString(R.string.users_last_login_node_main))
            .child(ncUser.getId());
    lastLoginCheckRef.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // First login: no pointer exists, so the profile is written into the new bucket and
            // the pointer is created.
            if (dataSnapshot.getValue() == null) {

                // Write node for main profile
                FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                        .child(nodeForYear)
                        .child(nodeToUserIdDay)
                        .child(nodeToUserIdMain)
                        .child(ncUser.getId())
                        .child(context.getString(R.string.users_profile_node))
                        .setValue(ncUser);

                // Write node for last_login data
                FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                        .child(context.getString(R.string.users_last_login_node_main))
                        .child(ncUser.getId())
                        .setValue((Object) nodeToUserIdMain);
            } else {
                String lastLogin = dataSnapshot.getValue().toString();

                // Same hour as the stored pointer: the record already sits in this bucket, so only
                // the profile child is overwritten and the pointer stays as it is.
                if (lastLogin.equals(nodeToUserIdMain)) {
                    FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                            .child(nodeForYear)
                            .child(nodeToUserIdDay)
                            .child(nodeToUserIdMain)
                            .child(ncUser.getId())
                            .child(context.getString(R.string.users_profile_node))
                            .setValue(ncUser);
                } else {
                    // Different hour: the old bucket path is rebuilt from the pointer, whose first
                    // four characters are the year and first eight the day. A pointer shorter than
                    // eight characters makes substring throw StringIndexOutOfBoundsException.
                    final String lastLoginNodeForYear = lastLogin.substring(0, 4);
                    final String lastLoginNodeToUserIdDay = lastLogin.substring(0, 8);

                    final DatabaseReference previousNodeRef = FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                            .child(lastLoginNodeForYear)
                            .child(lastLoginNodeToUserIdDay)
                            .child(lastLogin)
                            .child(ncUser.getId());

                    // Reads the whole old user subtree, including the profile and any birthday
                    // child, so it can be copied before it is deleted.
                    previousNodeRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // setValue replaces everything at the new path with the old subtree.
                            // The profile write, the deletion and the pointer update wait for this
                            // copy to finish, so the fresh profile replaces the copied one instead
                            // of being replaced by it.
                            FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                                    .child(nodeForYear)
                                    .child(nodeToUserIdDay)
                                    .child(nodeToUserIdMain)
                                    .child(ncUser.getId())
                                    .setValue(dataSnapshot.getValue())
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            // If the copy fails, nothing else runs: the old record
                                            // and the pointer stay as they were, and the next
                                            // login in a different hour attempts the move again.
                                            // On success, the old subtree is removed only after
                                            // its copy exists, and those three final writes are
                                            // not awaited.
                                            if (!task.isSuccessful()) {
                                                Log.e("FirebaseDBData", "copy to new node failed", task.getException());
                                                return;
                                            }
                                            // Write node for main profile
                                            FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                                                    .child(nodeForYear)
                                                    .child(nodeToUserIdDay)
                                                    .child(nodeToUserIdMain)
                                                    .child(ncUser.getId())
                                                    .child(context.getString(R.string.users_profile_node))
                                                    .setValue(ncUser);

                                            // Delete old profile
                                            FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                                                    .child(lastLoginNodeForYear)
                                                    .child(lastLoginNodeToUserIdDay)
                                                    .child(lastLogin)
                                                    .child(ncUser.getId())
                                                    .removeValue();

                                            // Update last_login data
                                            FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                                                    .child(context.getString(R.string.users_last_login_node_main))
                                                    .child(ncUser.getId())
                                                    .setValue((Object) nodeToUserIdMain);
                                        }
                                    });
                        }

                        // A failed read of the old subtree stops the move and leaves the pointer
                        // and the old bucket unchanged.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Log.e("FirebaseDBData", "databaseError: " + databaseError.getMessage());
                        }
                    });
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Log.e("FirebaseDBData", "databaseError: " + databaseError.getMessage());
        }
    });
}

    /**
     * Writes the birthday as a yyyyMMdd string beside the profile child, not inside it, in the
     * user's current record. With no signed-in user or no pointer yet, only the local value saved
     * by BirthdayStore exists.
     */
    public static void syncBirthday(Context context, Date birthday) {

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        if (firebaseUser != null) {
            final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
            // Formatted in the device's default zone, the same zone the picker used to build the
            // instant.
            final String birthdayStr = outputFormat.format(birthday);

            // Read last login datetime
            DatabaseReference lastLoginCheckRef = FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                    .child(context.getString(R.string.users_last_login_node_main))
                    .child(firebaseUser.getUid());
            lastLoginCheckRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() != null) {
                        final String nodeToUserId = dataSnapshot.getValue().toString();
                        // Same pointer split as in syncUserLogin: the first four characters give
                        // the year and the first eight the day.
                        final String nodeForYear = nodeToUserId.substring(0, 4);
                        final String nodeToUserIdDay = nodeToUserId.substring(0, 8);

                        // Only the birthday child is set, so the rest of the record is left
                        // untouched.
                        FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                                .child(nodeForYear)
                                .child(nodeToUserIdDay)
                                .child(nodeToUserId)
                                .child(firebaseUser.getUid())
                                .child(context.getString(R.string.users_birthday_node))
                                .setValue((Object) birthdayStr);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("FirebaseDBData", "databaseError: " + databaseError.getMessage());
                }
            });
        }
    }

    /**
     * Same pointer lookup as syncBirthday, but the token goes inside the profile child. The next
     * syncUserLogin overwrites that whole profile child with ncUser, replacing this value with
     * whatever ncUser holds.
     */
    public static void syncFcmToken(Context context, String token) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        if (firebaseUser != null) {

            // Read last login datetime
            DatabaseReference lastLoginCheckRef = FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                    .child(context.getString(R.string.users_last_login_node_main))
                    .child(firebaseUser.getUid());
            lastLoginCheckRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // No pointer means the user has no record yet, so the token is not written
                    // remotely, and nothing here retries it.
                    if (dataSnapshot.getValue() != null) {
                        final String nodeToUserId = dataSnapshot.getValue().toString();
                        final String nodeForYear = nodeToUserId.substring(0, 4);
                        final String nodeToUserIdDay = nodeToUserId.substring(0, 8);

                        FirebaseDatabase.getInstance().getReference(context.getString(R.string.users_node))
                                .child(nodeForYear)
                                .child(nodeToUserIdDay)
                                .child(nodeToUserId)
                                .child(firebaseUser.getUid())
                                .child(context.getString(R.string.users_profile_node))
                                .child(context.getString(R.string.fcm_token_node))
                                .setValue((Object) token);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("FirebaseDBData", "databaseError: " + databaseError.getMessage());
                }
            });
        }
    }
}
