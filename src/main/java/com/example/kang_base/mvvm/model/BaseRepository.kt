/*
 * Empty abstract base class with no members for repositories.
 */
package com.example.kang_base.mvvm.model

abstract class BaseRepository
