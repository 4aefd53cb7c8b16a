/*
 * Runs a call and wraps its value as success; on an exception, maps it to a message, can show an
 * error dialog whose button goes back, and returns failure.
 */
package com.quaberel.data.network

import android.app.Activity
import android.content.Context
import com.quaberel.R
import com.quaberel.utils.showDialog
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Throws the given exception inside the block, so it takes the same failure path as a failed call,
 * dialog included.
 */
suspend fun <T> safeApiCall(e: Exception, context: Context): DataWrapper<T> = safeApiCall(context) { throw e }

suspend inline fun <T>safeApiCall(context: Context,returnOnFailure:Boolean= true,responseFunction: () -> T):DataWrapper<T>{
    return try {
        DataWrapper.success(responseFunction.invoke())
    } catch (e: Exception) {
        // Message lookup and the dialog run on the main dispatcher, since Android UI must be
        // touched from the main thread.
        withContext(Dispatchers.Main) {
            var errorMessage=when(e){
                is HttpException -> {
                            e.message
                        }
                is SocketTimeoutException -> {
                        context.getString(R.string.time_out)
                    }
                is IOException -> {
                        context.getString(R.string.no_internet)
                    }
                is IllegalStateException -> {
                    context.getString(R.string.incorrect_data_format)
                }
                else -> {
                    e.message
                }
            }
            // HttpException and other exceptions may carry a null message, so the generic text
            // fills in.
            if (errorMessage == null)
                errorMessage =context.getString(R.string.something_went_wrong)
            if(returnOnFailure) {
                // Only title, message, button text and click action are set; the rest keep their defaults
                context.showDialog(
                    "Error",
                    errorMessage,
                    positiveTitle = "Return",
                    onPositive = { (context as Activity).onBackPressed() })
            }
            DataWrapper.failure(e)
        }
    }
}
