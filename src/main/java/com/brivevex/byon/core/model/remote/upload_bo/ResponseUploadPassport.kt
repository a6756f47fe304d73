/*
 * Declares an empty class with no properties or behavior.
 */
package com.brivevex.byon.core.model.remote.upload_bo

class ResponseUploadPassport
