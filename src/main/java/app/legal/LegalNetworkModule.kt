/*
 * Adapts one untyped delegate to several roles, casting it to a different type in each method:
 * JSON serializer for file reads and writes, network service for the legal-consent calls, resolver
 * for descriptor lookups, and context holder for building components. An instance therefore works
 * only for the methods whose cast matches what was stored in delegate. Serializer reads and writes
 * are wrapped in optional async trace sections. Each network call sends one request with three
 * lazily built adapters, maps any failure to a domain error, and reduces success to Unit.
 */
package app.legal

import adapters.LegalDeleteAdapterProvider
import adapters.LegalDeleteResponseAdapterProvider
import adapters.LegalErrorAdapterProvider
import adapters.LegalResponseAdapterProvider
import androidx.window.layout.r_2
import logging3.CallerInfo
import com.dormevan.legal.network.LegalRequest
import com.dormevan.oracle.models.OracleHttpRequestMethod
import datastore.DataSerializer
import datastore.SerializerOutput
import deleteadapters.LegalDeleteErrorAdapterProvider
import descriptors.ClassDescriptor
import domain.LegalError
import factories.ComponentFactory
import habits.HabitGoalSource
import scoped.ContextHolder
import inject.Provider
import json.MoshiHolder
import keys.Key
import app.legal.core.NetworkErrorMapper
import moshiadapters.LegalRequestAdapterProvider
import network.OracleRequest
import app.oracle.OracleService
import app.auth.ErrorAdapterProvider
import oracleadapters.RequestAdapterProvider
import app.auth.ResponseAdapterProvider
import resolution.Resolver
import result.Result
import result.getOrNull
import serialization.JsonSerializer
import serialization.LazyAdapter
import streams.buffer
import streams.source
import tracing.Tracing
import java.io.FileInputStream
import java.io.IOException
import kotlin.random.Random

class LegalNetworkModule(@JvmField var delegate: Any?) : Provider<ContextComponents>, r_2, DataSerializer<Any?> {

    /**
     * Leaves delegate null, so every method that casts it fails until a value is assigned.
     */
    constructor() : this(null)

    override fun defaultValue(): Any? = null

    override suspend fun readFrom(input: FileInputStream): Any? {
        // Traces the read as an async section when tracing is enabled.
        val (className, methodName) = CallerInfo.current()
        // The section name doubles as the flag for the finally block, so the section is ended only
        // if it was begun here, even if tracing is switched on or off mid-read.
        val sectionName: String?
        val cookie: Int
        if (Tracing.isEnabled()) {
            sectionName = "[custom] $className.$methodName"
            // A random cookie tells overlapping sections apart; endAsyncSection must receive the
            // same cookie and name.
            cookie = Random.nextInt()
            Tracing.beginAsyncSection(cookie, sectionName)
        } else {
            sectionName = null
            cookie = 0
        }
        try {
            // Decoding failures become null through getOrNull rather than an exception, so callers
            // cannot tell a bad file from a stored null.
            return (delegate as JsonSerializer).decode(input.source().buffer()).getOrNull()
        } finally {
            if (sectionName != null) {
                Tracing.endAsyncSection(cookie, sectionName)
            }
        }
    }

    @Throws(IOException::class)
    override suspend fun writeTo(value: Any?, output: SerializerOutput) {
        // Traces the write as an async section when tracing is enabled.
        val (className, methodName) = CallerInfo.current()
        val sectionName: String?
        val cookie: Int
        if (Tracing.isEnabled()) {
            sectionName = "[custom] $className.$methodName"
            cookie = Random.nextInt()
            Tracing.beginAsyncSection(cookie, sectionName)
        } else {
            cookie = 0
            sectionName = null
        }
        try {
            // A null value or a failed encode leaves json null, and then nothing at all is written
            // to output.
            var json: String? = null
            if (value != null) {
                json = (delegate as JsonSerializer).encode(value).getOrNull() as String?
            }
            if (json != null) {
                output.write(json.toByteArray(Charsets.UTF_8))
            }
        } finally {
            // Running in finally closes the trace section even when encoding or writing throws,
            // such as the declared IOException.
            if (sectionName != null) {
                Tracing.endAsyncSection(cookie, sectionName)
            }
        }
    }

    /**
     * Posts both accepted versions in one body, for example privacy "2" and terms "3", and reports
     * only success or a mapped LegalError.
     */
    suspend fun submitLegalConsent(termsVersion: String, privacyVersion: String): Result<LegalError, Unit> {
        val moshi = MoshiHolder.moshi
        // The three adapters are passed in request, response and error order and are built only if
        // the service calls for them.
        val response = (delegate as OracleService).execute(
            OracleRequest(
                path = "v2/users/legal",
                method = OracleHttpRequestMethod.POST,
                body = LegalRequest(
                    LegalRequest.PrivacyPolicy(privacyVersion),
                    LegalRequest.TermsOfService(termsVersion)
                )
            ),
            LazyAdapter(lazy(LegalRequestAdapterProvider(moshi, 1))),
            LazyAdapter(lazy(LegalResponseAdapterProvider(moshi, 4))),
            LazyAdapter(lazy(LegalErrorAdapterProvider(moshi, 3))),
            null
        )

        // Only the failure branch changes here: the transport error becomes a domain LegalError,
        // while success passes through untouched.
        val result = when (response) {
            is Result.Failure -> Result.Failure(NetworkErrorMapper.toDomainError(response.error))
            is Result.Success -> response
        }

        // The response payload is discarded, so callers learn only that the call succeeded.
        return when (result) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(Unit)
        }
    }

    /**
     * Sends a body-less DELETE and follows the same error mapping and Unit reduction as the
     * consent call.
     */
    suspend fun deletePrivacyNotice(): Result<LegalError, Unit> {
        val moshi = MoshiHolder.moshi
        val response = (delegate as OracleService).execute(
            OracleRequest<Unit>(
                path = "v2/secret/privacy_notice",
                method = OracleHttpRequestMethod.DELETE
            ),
            LazyAdapter(lazy(LegalDeleteAdapterProvider(moshi, 3))),
            LazyAdapter(lazy(LegalDeleteResponseAdapterProvider(moshi, 3))),
            LazyAdapter(lazy(LegalDeleteErrorAdapterProvider(moshi, 1))),
            null
        )

        val result = when (response) {
            is Result.Failure -> Result.Failure(NetworkErrorMapper.toDomainError(response.error))
            is Result.Success -> response
        }

        return when (result) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(Unit)
        }
    }

    /**
     * Same flow as deletePrivacyNotice, but for the terms endpoint and with its own adapter
     * providers.
     */
    suspend fun deleteTermsOfService(): Result<LegalError, Unit> {
        val moshi = MoshiHolder.moshi
        val response = (delegate as OracleService).execute(
            OracleRequest<Unit>(
                path = "v2/secret/terms_of_service",
                method = OracleHttpRequestMethod.DELETE
            ),
            LazyAdapter(lazy(RequestAdapterProvider(moshi, 1))),
            LazyAdapter(lazy(ResponseAdapterProvider(moshi, 1))),
            LazyAdapter(lazy(ErrorAdapterProvider(moshi, 1))),
            null
        )

        val result = when (response) {
            is Result.Failure -> Result.Failure(NetworkErrorMapper.toDomainError(response.error))
            is Result.Success -> response
        }

        return when (result) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(Unit)
        }
    }

    fun resolveDescriptor(key: Key): ClassDescriptor? {
        // A null delegate passes the nullable cast and hits the elvis throw; a non-null delegate
        // of another type throws ClassCastException instead.
        val resolver = delegate as Resolver?
            ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
        return resolver.resolve(key)
    }

    override fun get(): ContextComponents {
        val context = (delegate as ContextHolder).context
        // Builds a new ContextComponents on every call around the holder's current context rather
        // than caching one.
        return ContextComponents(context, ComponentFactory(2), HabitGoalSource(1))
    }
}
