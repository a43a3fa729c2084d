/*
 * Upload progress of a chat message: in flight, sent, or failed.
 */
package eu.velromex.library.repository.model.chat

enum class ChatMessageUploadState {
    Uploading,
    Uploaded,
    Error
}
